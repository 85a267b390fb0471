/*
 * Labels a native ad outcome as high, low or failed.
 */
package uk.valtavo.ip.ads

enum class NativeType {
    HIGH, LOW, FAILED
}
