/*
 * Stand-in for the Agora signalling SDK (io.agora.AgoraAPIOnlySignal), a service that can't be had
 * here. One client per process (getInstance). It logs in any account, joins channels and sends
 * messages, answering through the callback set on it, on the main thread: a channel message sent
 * comes back to the channel's members (this client, if it has joined), an instant message to this
 * client's own account comes back to it. deliverInstantMessage / deliverChannelMessage let a run
 * bring a message from elsewhere (the game server's pushes, other players' chat) as the service would.
 */
package io.agora;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class AgoraAPIOnlySignal extends AgoraAPI {

    private static AgoraAPIOnlySignal sInstance;

    private CallBack mCallBack;
    private String mAccount;
    private int mUid;
    private final Set<String> mChannels = new HashSet<>();

    private AgoraAPIOnlySignal() {
    }

    public static synchronized AgoraAPIOnlySignal getInstance(Context context, String appId) {
        if (sInstance == null) {
            sInstance = new AgoraAPIOnlySignal();
        }
        return sInstance;
    }

    /** The client getInstance made, or null. */
    public static synchronized AgoraAPIOnlySignal current() {
        return sInstance;
    }

    public void callbackSet(CallBack callBack) {
        mCallBack = callBack;
    }

    /** Logs the account in (uid 0: the service picks one); answers onLoginSuccess. */
    public void login(String appId, String account, String token, int uid, String deviceID) {
        mAccount = account;
        // The service assigns the uid when 0 is given, but this stub derives it from the account's
        // hash, so one account always gets the same uid. The remainder's size is below 1000000, so
        // the +1 keeps it between 1 and 1000000.
        mUid = uid != 0 ? uid : Math.abs(account.hashCode() % 1000000) + 1;
        final int loggedUid = mUid;
        post(new Answer() {
            @Override
            void to(CallBack callBack) {
                callBack.onLoginSuccess(loggedUid, 1);
            }
        });
    }

    public void logout() {
        if (mAccount == null) {
            return;
        }
        mAccount = null;
        mUid = 0;
        mChannels.clear();
        post(new Answer() {
            @Override
            void to(CallBack callBack) {
                callBack.onLogout(0);
            }
        });
    }

    public boolean isOnline() {
        return mAccount != null;
    }

    /** The account logged in, or null. */
    public String getAccount() {
        return mAccount;
    }

    public void channelJoin(final String channelID) {
        mChannels.add(channelID);
        post(new Answer() {
            @Override
            void to(CallBack callBack) {
                callBack.onChannelJoined(channelID);
            }
        });
    }

    public void channelLeave(final String channelID) {
        if (!mChannels.remove(channelID)) {
            return;
        }
        post(new Answer() {
            @Override
            void to(CallBack callBack) {
                callBack.onChannelLeaved(channelID, 0);
            }
        });
    }

    public boolean isInChannel(String channelID) {
        return mChannels.contains(channelID);
    }

    /** Sends to everyone in the channel, this client too if it has joined. */
    public void messageChannelSend(final String channelID, final String msg, final String msgID) {
        final String account = mAccount;
        final int uid = mUid;
        final boolean member = mChannels.contains(channelID);
        post(new Answer() {
            @Override
            void to(CallBack callBack) {
                callBack.onMessageSendSuccess(msgID);
                if (member) {
                    callBack.onMessageChannelReceive(channelID, account, uid, msg);
                }
            }
        });
    }

    /** Sends to one account; a message to this client's own account comes back to it. */
    public void messageInstantSend(final String account, int uid, final String msg, final String msgID) {
        // In this stub the uid argument is ignored. A message to any other account is reported as
        // sent but reaches no one, where the service would deliver it to that account.
        final boolean toSelf = account != null && account.equals(mAccount);
        final int ownUid = mUid;
        post(new Answer() {
            @Override
            void to(CallBack callBack) {
                callBack.onMessageSendSuccess(msgID);
                if (toSelf) {
                    callBack.onMessageInstantReceive(account, ownUid, msg);
                }
            }
        });
    }

    /** Brings an instant message from another account to the logged-in client; false if none is. */
    public static boolean deliverInstantMessage(final String fromAccount, final int fromUid, final String msg) {
        AgoraAPIOnlySignal client = current();
        if (client == null || !client.isOnline()) {
            return false;
        }
        client.post(new Answer() {
            @Override
            void to(CallBack callBack) {
                callBack.onMessageInstantReceive(fromAccount, fromUid, msg);
            }
        });
        return true;
    }

    /** Brings a message sent to the channel by another account; false if the client is not in it. */
    public static boolean deliverChannelMessage(final String channelID, final String fromAccount, final int fromUid,
                                                final String msg) {
        AgoraAPIOnlySignal client = current();
        if (client == null || !client.isInChannel(channelID)) {
            return false;
        }
        client.post(new Answer() {
            @Override
            void to(CallBack callBack) {
                callBack.onMessageChannelReceive(channelID, fromAccount, fromUid, msg);
            }
        });
        return true;
    }

    /** An answer from the service, given to the callback set when it arrives. */
    private abstract static class Answer {
        abstract void to(CallBack callBack);
    }

    private void post(final Answer answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mCallBack != null) {
                    answer.to(mCallBack);
                }
            }
        });
    }
}
