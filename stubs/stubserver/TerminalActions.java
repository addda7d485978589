/*
 * Part of the server stand-in (see StubServer): the actions of terminals, transfers, records, compliance, warnings, rewards, merchant binding, coupons.
 */
package stubserver;

public class TerminalActions {
    static void register(StubServer s) {
    }
}
