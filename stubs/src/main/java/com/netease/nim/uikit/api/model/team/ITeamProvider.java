// Stand-in for the NetEase NIM UIKit's ITeamProvider.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

public interface ITeamProvider {
    Team getTeamById(String teamId);
}
