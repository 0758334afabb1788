package com.bradetra.watchface.bdroid;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.MessageApi;

final class HostService$2 implements ResultCallback {
    final HostService service;

    HostService$2(HostService hostService) {

    this.service = hostService;
}

    @Override
    public final void onResult(Result sendMessageResult) {
        MessageApi.SendMessageResult resultMessage = (MessageApi.SendMessageResult) sendMessageResult;
        new StringBuilder("SendUpdateMessage: ").append(resultMessage.getStatus());
    }
}
