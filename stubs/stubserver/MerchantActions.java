/*
 * Part of the server stand-in (see StubServer): the actions of merchants, team, performance, promotion.
 */
package stubserver;

public class MerchantActions {
    static void register(StubServer s) {
    }
}
