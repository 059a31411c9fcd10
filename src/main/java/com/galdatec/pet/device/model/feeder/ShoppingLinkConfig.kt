/*
 * Wraps the list of desiccant shopping entries in one config object.
 */
package com.galdatec.pet.device.model.feeder

data class ShoppingLinkConfig(val desiccantShopping: List<DesiccantShopping>)
