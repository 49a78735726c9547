/*
 * Has no fields; SdkConfigResponce.icon is declared with it, so that value carries no data.
 */
package com.pelderia.pay.pa.dto;

public class ResourceIconResponse {
}
