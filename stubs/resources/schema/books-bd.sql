-- Stand-in schema of other modules' tables the account-book code reads: the print engine's template items, the electronic archive's rules and records, the free-item definitions, a subject column.
create table pub_print_item (
    ctemplateid varchar(50) not null,
    itemorder int,
    itemexpress varchar(200),
    itemname varchar(200)
);

create table ea_info (
    pk_info varchar(50) not null,
    bookcode varchar(40),
    accyear varchar(4),
    accmonth varchar(2),
    usercode varchar(40),
    primary key (pk_info)
);

create table ea_info_item (
    pk_info varchar(50),
    itemtype varchar(20),
    filename varchar(200),
    archivepath varchar(500)
);

create table ea_archive_rule (
    bookcode varchar(40),
    archiveobj varchar(40),
    pk_printtemplate varchar(50)
);

create table bd_glfreeitem (
    pk_glfreeitem varchar(20) not null,
    pk_glorgbook varchar(20),
    defname varchar(200),
    primary key (pk_glfreeitem)
);

alter table bd_accsubj add column if not exists checkdouble int;
