/*
 * Wraps LeaderRepository for the UI, passing its result LiveData through and forwarding
 * fetchLeaders. Errors are not exposed here; they stay on the repository's errors stream and are
 * reachable only through the repository.
 */
package com.belsaza.nepsetrainer.leader;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.ranking.LeaderWithPrize;

import kotlin.jvm.internal.Intrinsics;

public final class LeaderViewModel extends ViewModel {

    private final LeaderRepository leaderRepository;

    public LeaderViewModel(LeaderRepository leaderRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(leaderRepository, "leaderRepository");
        this.leaderRepository = leaderRepository;
    }

    public final LiveData<LeaderWithPrize> getLeaderResult() {
        return leaderRepository.getLeaderResult();
    }



    public final void fetchLeaders() {
        leaderRepository.fetchLeaders();
    }

}
