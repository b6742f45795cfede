/*
 * MVP contract for the home screen. The view supplies a container and receives adverts, share
 * types, Taocan lists, coupons and a HomeAll detail. Each show method pairs with one presenter
 * load method, for example loadHomeDetail with showHomeDetail. Model declares nothing.
 */
package com.elvalia.dingdangmall.ui.home.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.Advert;
import com.elvalia.dingdangmall.model.CouponNew;
import com.elvalia.dingdangmall.model.HomeAll;
import com.elvalia.dingdangmall.model.ShareType;
import com.elvalia.dingdangmall.model.Taocan;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

public interface HomeContract {
    interface View2 extends BaseContract.View2 {
        ViewGroup getContainer();

        void showAdverts(List<Advert> list);

        void showShareTypes(List<ShareType> list);

        void showTaocans(List<Taocan> list);

        void showCoupons(List<CouponNew> list);
        void showHomeDetail(HomeAll homeAll);
    }

    interface Model {
    }

    interface Presenter extends BaseContract.Presenter<View2> {
        void loadAdverts();

        void loadShareTypes();

        void loadTaocans();

        void loadCoupons();
        void loadHomeDetail();
    }
}
