/*
 * An exception whose fixed message names a missing or unofficial Play Store.
 */
package review

class ReviewException : Exception("Play Store app is either not installed or not the official version")
