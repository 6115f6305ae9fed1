package com.gartaren.vmr.configs;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * JWT signing secret and token lifetime in seconds.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class AuthConfig {
  private String secret;
  private int tokenLifetime;
}
