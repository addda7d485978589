/*
 * Part of the server stand-in (see StubServer): the actions of the home tab's other entries, business school, promotion pages.
 */
package stubserver;

public class HomeActions {
    static void register(StubServer s) {
    }
}
