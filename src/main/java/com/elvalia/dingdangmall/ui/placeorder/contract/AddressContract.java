/*
 * Declares the address screen's view and presenter pair, with AddressPresenter bound to
 * AddressView through the BaseContract.Presenter type parameter. Each presenter operation returns
 * nothing and takes either no arguments or a single String address id.
 */
package com.elvalia.dingdangmall.ui.placeorder.contract;

import android.view.ViewGroup;

import com.elvalia.dingdangmall.model.AddrInfo;
import com.elvalia.dingdangmall.model.keeper.KeeperLockInfo;
import com.elvalia.dingdangmall.ui.base.BaseContract;

import java.util.List;

public interface AddressContract {
    interface AddressView extends BaseContract.View2 {

        void showAddresses(List<AddrInfo> list);

        void clearAddresses();

        void showKeeperLock(KeeperLockInfo lockInfo);

        ViewGroup getContainer();

    }

    interface AddressPresenter extends BaseContract.Presenter<AddressView> {

        void loadAddresses();

        void refreshAddresses();

        void deleteAddress(String addrId);

        void setDefaultAddress(String addrId);

        void saveAddress(String addrId);

    }

    /**
     * Declares no members, so implementing it adds no methods.
     */
    interface AddressMarker {

    }

}
