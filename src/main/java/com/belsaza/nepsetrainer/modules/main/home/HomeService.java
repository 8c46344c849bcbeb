package com.belsaza.nepsetrainer.modules.main.home;

import com.belsaza.nepsetrainer.entity.NetWorthResponse;
import com.belsaza.nepsetrainer.entity.home.HomeRightShareResponse;
import com.belsaza.nepsetrainer.entity.home.HomeStatusCompaniesItemResponse;
import com.belsaza.nepsetrainer.entity.home.HomeStatusInfoResponse;
import com.belsaza.nepsetrainer.entity.home.HomeStatusResponse;
import com.belsaza.nepsetrainer.entity.home.HomeTimeInstanceResponse;

import e.b.e_2;

import l.a0.f_2;
import l.a0.s;
import l.t;

/**
 * Each placeholder name in braces matches the s value on a parameter, so rename both together.
 */
public interface HomeService {
    @f_2("stocks/getNetWorth")
    e_2<t<NetWorthResponse>> getNetWorth();

    @f_2("stocks/status")
    e_2<t<HomeStatusResponse>> getStatus();

    @f_2("stocks/status/{symbol}")
    e_2<t<HomeStatusInfoResponse>> getStatusInfo(@s(value = "symbol") String symbol);

    @f_2("stocks/{symbol}")
    e_2<t<HomeStatusCompaniesItemResponse>> getCompanyStocks(@s(value = "symbol") String symbol);

    /**
     * The parameter named quantity is bound to applicable_quantity, the name used in the path.
     */
    @f_2("stocks/applyRightShare/{symbol}/{applicable_quantity}")
    e_2<t<HomeRightShareResponse>> getRightShare(@s(value = "symbol") String symbol, @s(value = "applicable_quantity")  int quantity);

    @f_2("stocks/index")
    e_2<t<HomeTimeInstanceResponse>> getIndex();


}
