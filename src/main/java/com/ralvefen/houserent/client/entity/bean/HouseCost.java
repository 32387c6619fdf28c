package com.ralvefen.houserent.client.entity.bean;

/**
 * 合同里的费用项: 与 Pays 同样的字段 (cost_name, moneys, cal_moneys).
 */
public class HouseCost extends Pays {
}
