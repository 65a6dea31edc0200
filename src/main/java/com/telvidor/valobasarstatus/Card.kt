/*
 * Holds one list row's image URL and title, both replaceable later.
 */
package com.telvidor.valobasarstatus

class Card(var imgURL: String, var title: String)
