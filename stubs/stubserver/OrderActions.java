/*
 * Part of the server stand-in (see StubServer): the actions of machine orders, payments, addresses.
 */
package stubserver;

public class OrderActions {
    static void register(StubServer s) {
    }
}
