package uk.valtavo.ip.helper

import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Test

class SecurityTest {
    @Test
    fun acceptsOnlyTheSignatureOfThisDataUnderThisKey() {
        fun newKeys() = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        fun b64(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)
        val keys = newKeys()
        val data = """{"productId":"vpn_sub_yearly","purchaseState":1}"""
        // SHA1withRSA over the raw bytes, Base64 encoded.
        val sig = Signature.getInstance("SHA1withRSA").run { initSign(keys.private); update(data.toByteArray()); b64(sign()) }
        val key = b64(keys.public.encoded)
        // Only the first holds: changed data, another key and the literal placeholder key all
        // fail.
        assertEquals(listOf(true, false, false, false), listOf(
            Security.verifyPurchase(key, data, sig),
            Security.verifyPurchase(key, data.replace("1}", "2}"), sig),
            Security.verifyPurchase(b64(newKeys().public.encoded), data, sig),
            Security.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", data, sig)))
    }
}
