/*
 * The 24h list's state before its first load; one shared instance, no fields.
 */
package app.todaylist;

public final class IdleState extends ItemsState {
    public static final IdleState INSTANCE = new IdleState();
}
