/*
 * Mutable bean holding one integer worker-thread count, buildable through the Lombok builder,
 * setters or constructors.
 */
package com.gartaren.vmr.configs;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Builder
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class VertxConfig {
  private int numOfWorkerThread;
}
