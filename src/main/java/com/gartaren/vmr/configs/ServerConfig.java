/*
 * Mutable bean carrying a host string and four integer port settings, filled by setters or by the
 * all-arguments constructor.
 */
package com.gartaren.vmr.configs;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ServerConfig {
  private String host;
  private int port;
  private int wsPort;
  private int grpcPort;
  private int prometheusPort;
}
