package app.mapper

/** Injected into LoginSource, which maps the login reply itself. */
class LoginMapper
