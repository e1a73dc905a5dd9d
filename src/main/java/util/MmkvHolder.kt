/*
 * Makes storage.MmkvHolder reachable under the util package too.
 */
package util

typealias MmkvHolder = storage.MmkvHolder
