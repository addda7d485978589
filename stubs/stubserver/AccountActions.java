/*
 * Part of the server stand-in (see StubServer): the actions of register, passwords, personal centre, real-name authentication, bank cards.
 */
package stubserver;

public class AccountActions {
    static void register(StubServer s) {
    }
}
