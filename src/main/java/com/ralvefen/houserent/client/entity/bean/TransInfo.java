/*
 * Renewal response that extends UrlBase with a Trans record and three lists; Costs extends Pays,
 * so cost rows and pay rows share the same fields.
 */
package com.ralvefen.houserent.client.entity.bean;

import java.util.List;

/**
 * 续约信息: 合约 trans, 费用 costs, 物品 goods, 账单 pays.
 */
public class TransInfo extends UrlBase {
    private Trans trans;
    private List<Costs> costs;
    private List<Goods> goods;
    private List<Pays> pays;

    public Trans getTrans() {
        return trans;
    }

    public List<Costs> getCosts() {
        return costs;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public List<Pays> getPays() {
        return pays;
    }
}
