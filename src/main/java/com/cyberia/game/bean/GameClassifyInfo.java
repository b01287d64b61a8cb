/*
 * Has no fields or methods; it serves only as a Serializable type.
 */
package com.cyberia.game.bean;

import java.io.Serializable;

public class GameClassifyInfo implements Serializable {
}
