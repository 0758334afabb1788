// Stand-in for Google Play services' MessageApi: sendMessage records each message in `sent`
// (what runs and tests read) and answers success.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageApi {

    /** A message sent to a node. */
    public static final class SentMessage {
        public final String node;
        public final String path;
        public final byte[] data;

        SentMessage(String node, String path, byte[] data) {
            this.node = node;
            this.path = path;
            this.data = data;
        }

        @Override
        public String toString() {
            return "SentMessage{node=" + node + ", path=" + path + ", bytes=" + (data == null ? 0 : data.length) + "}";
        }
    }

    public static final class SendMessageResult implements Result {
        private final Status status;

        SendMessageResult(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }

    /** Every message sent, oldest first. */
    public static final List<SentMessage> sent = Collections.synchronizedList(new ArrayList<SentMessage>());

    MessageApi() {
    }

    public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String node, String path, byte[] data) {
        sent.add(new SentMessage(node, path, data));
        // Answers status 0 for any node and keeps no request id, whereas Google Play services
        // reports a failure status when the target node is not connected.
        return new PendingResult<>(new SendMessageResult(new Status(0)));
    }
}
