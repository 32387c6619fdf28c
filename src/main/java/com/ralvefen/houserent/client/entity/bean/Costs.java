package com.ralvefen.houserent.client.entity.bean;

/**
 * 续约信息里的费用项: 与 Pays 同样的字段 (cost_name, moneys, update_moneys).
 */
public class Costs extends Pays {
}
