/*
 * Part of the server stand-in (see StubServer): the actions of profits, withdrawals, directors.
 */
package stubserver;

public class ProfitActions {
    static void register(StubServer s) {
    }
}
