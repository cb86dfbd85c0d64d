-- 参数分组与参数
CREATE TABLE IF NOT EXISTS rn_parameter_group (
    id VARCHAR(32) PRIMARY KEY,
    parent_id VARCHAR(32),
    name VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS rn_parameter (
    id VARCHAR(32) PRIMARY KEY,
    group_id VARCHAR(32),
    name VARCHAR(255),
    value VARCHAR(2000)
);
