create table gl_reportinfo (
    reportid varchar(20) not null,
    reportname varchar(200),
    rowsummaryflag varchar(1),
    colsummaryflag varchar(1),
    commentary varchar(500),
    balanceorient varchar(20),
    applyrange varchar(20),
    subjiscontainsub varchar(1),
    assiiscontainsub varchar(1),
    primary key (reportid)
);
create table gl_reportconfig (
    id varchar(20) not null,
    reportid varchar(20),
    columnkey varchar(60),
    columnname varchar(200),
    coordinateflag varchar(20),
    summaryflag varchar(1),
    primary key (id)
);
