package disklog

import desensitize.MaskStrategy

data class DesensitizationConfig(
    /**
     * 染色策略
     * key: 染色策略, value: 需要染色的字段
     */
    val configMap: Map<MaskStrategy, Set<String>>,
)
