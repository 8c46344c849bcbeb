/*
 * Thin ViewModel that passes fetchRightShare arguments to HomeRightShareRepository and exposes its
 * two holders directly. Observers of getShareData and getErrorData see every value that repository
 * posts, whichever fetch produced it.
 */
package com.belsaza.nepsetrainer.modules.main.rightshare;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.belsaza.nepsetrainer.entity.home.HomeRightShareResponse;

public final class HomeRightShareViewModel extends ViewModel
{
    private final HomeRightShareRepository repository;

    public final LiveData<Error> getErrorData()
    {
        return this.repository.getErrorData();
    }

    public final LiveData<HomeRightShareResponse> getShareData()
    {
        return this.repository.getShareData();
    }

    /**
     * Discards the LiveData the repository returns, because the result arrives through
     * getShareData or getErrorData.
     */
    public final void fetchRightShare(String stockSymbol, int quantity)
    {
        this.repository.fetchRightShare(stockSymbol, quantity);
    }

    public HomeRightShareViewModel(HomeRightShareRepository homeRightShareRepository) {
        super();
        this.repository = homeRightShareRepository;
    }
}
