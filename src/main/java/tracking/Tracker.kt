package tracking

typealias Tracker = analytics.Analytics
