package app.router

/** The log-in state callback: true once the router's log-in field is gone. */
typealias BooleanCallback = (Boolean) -> Unit
