/*
 * Request methods that DataLoader.doRequest takes as its type argument.
 */
package com.valrabex.mvp.dataloader;

public enum RequestType {
	GET, POST, DELETE, PUT
}
