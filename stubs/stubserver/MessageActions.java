/*
 * Part of the server stand-in (see StubServer): the actions of messages.
 */
package stubserver;

public class MessageActions {
    static void register(StubServer s) {
    }
}
