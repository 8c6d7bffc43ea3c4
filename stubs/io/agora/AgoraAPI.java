/*
 * Stand-in for the Agora signalling SDK (io.agora), a service that can't be had here: the callback
 * the signalling client answers through. Each method does nothing unless overridden.
 */
package io.agora;

public class AgoraAPI {

    public static class CallBack {

        public void onLoginSuccess(int uid, int fd) {
        }

        public void onLogout(int ecode) {
        }

        public void onChannelJoined(String channelID) {
        }

        public void onChannelLeaved(String channelID, int ecode) {
        }

        public void onMessageSendSuccess(String messageID) {
        }

        public void onMessageInstantReceive(String account, int uid, String msg) {
        }

        public void onMessageChannelReceive(String channelID, String account, int uid, String msg) {
        }
    }
}
