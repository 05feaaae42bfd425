package app.mapper

/** Injected into IpInfoSource, which maps the IP lookup itself. */
class LocationMapper
