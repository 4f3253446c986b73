// Stand-in for the NetEase NIM SDK's Team model (the relay has no teams, so none is ever returned).
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getExtension();

    int getMemberCount();

    boolean isMyTeam();
}
