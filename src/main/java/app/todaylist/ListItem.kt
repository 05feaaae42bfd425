package app.todaylist

/**
 * Row of the 24h list: a ProxyListItem for a proxy, or Loader, the footer shown while the next
 * page loads.
 */
abstract class ListItem {
    object Loader : ListItem()
}
