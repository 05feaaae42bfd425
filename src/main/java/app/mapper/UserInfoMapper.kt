package app.mapper

/** Injected into UserLocalStore. */
class UserInfoMapper
