package app.mapper

/** Injected into the CombinedFlow that the proxy list screen reads. */
class EventMapper
