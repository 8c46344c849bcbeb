/*
 * Builds LiveViewModel instances around the injected repository. modelClass must be LiveViewModel:
 * create ignores it and always returns a LiveViewModel, which the unchecked cast passes back as T.
 */
package com.belsaza.nepsetrainer.modules.main.live;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class LiveViewModelFactory implements ViewModelProvider.Factory
{
    private final LiveRepository repository;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass)
    {
        LiveViewModel viewModel = new LiveViewModel(this.repository);
        return (T) viewModel;
    }

    public LiveViewModelFactory(LiveRepository liveRepository)
    {
        super();
        this.repository = liveRepository;
    }
}
