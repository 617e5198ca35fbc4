/*
 * Declares no fields, so only whether feature_flags is present or null survives parsing.
 */
package com.hx.hbb.data.config.responseentity;

public class FeatureFlagsConfigEntity {
}
