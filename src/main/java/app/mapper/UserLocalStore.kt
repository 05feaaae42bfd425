package app.mapper

/** Injected into UserInfoRepository, which stores the user itself (PREF_USER). */
class UserLocalStore(val userInfoMapper: UserInfoMapper)
