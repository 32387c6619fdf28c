/*
 * Response wrapper with two lists of RendedRoomBean, named house and power.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

public class GuardListBean extends UrlBase {

    public List<RendedRoomBean> house  ;


    public List<RendedRoomBean> power;


}
