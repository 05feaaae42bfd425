package app.api

import com.brarerex.android.data.network.ApiService

/** Backend access for requesting a mobile proxy connection and disconnecting devices. */
class ConnectApi(val apiService: ApiService)
