package adapter

import app.config.ApiConfig

/**
 * The API host config as handed to ProxyViewModel; RefreshLambda case 0 refreshes its backup
 * domains through [sink].
 */
class WrapperAdapter(@JvmField val sink: ApiConfig)
