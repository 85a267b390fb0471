package uk.valtavo.ip.activities

/**
 * Callback that ignores its Boolean result; invoking it does nothing.
 */
internal object HomeActivityOnVpnProfileSelectedClosure : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        // The result is not used.
    }
}
