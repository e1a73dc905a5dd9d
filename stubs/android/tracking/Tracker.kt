// Stand-in for an outside analytics tracker, which is not served here: the log-only analytics stand-in under another name.
package tracking

typealias Tracker = analytics.Analytics
