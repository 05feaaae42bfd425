/*
 * Resumption object for SessionManager.load: it stores the resumed value and sets the top bit of
 * label, then re-enters load with a null first argument and itself.
 */
package session;

public final class SessionContinuation extends da.c_2 {
    public Object savedValue;
    public Object result;
    public int label;
    public final SessionManager owner;

    public SessionContinuation(SessionManager sessionManager, da.c_2 continuation) {
        super(continuation);
        this.owner = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
