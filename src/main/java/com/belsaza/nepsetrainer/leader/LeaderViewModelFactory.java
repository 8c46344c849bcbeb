/*
 * Builds a LeaderViewModel around one shared LeaderRepository. create returns that type whatever
 * class is asked for, so the unchecked cast holds only when modelClass is LeaderViewModel or a
 * supertype of it.
 */
package com.belsaza.nepsetrainer.leader;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class LeaderViewModelFactory implements ViewModelProvider.Factory {

    private final LeaderRepository leaderRepository;

    public LeaderViewModelFactory(LeaderRepository leaderRepository) {
        Intrinsics.checkParameterIsNotNull(leaderRepository, "leaderRepository");
        this.leaderRepository = leaderRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        return (T) new LeaderViewModel(leaderRepository);
    }
}
